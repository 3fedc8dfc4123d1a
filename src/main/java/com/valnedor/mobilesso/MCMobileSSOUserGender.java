/*
 * Lists the gender choices with lowercase display labels. toString returns the label, so
 * concatenation shows "prefer not to say", while valueOf still expects "PreferNotToSay".
 */
package com.valnedor.mobilesso;

public enum MCMobileSSOUserGender {
    Male("male"),
    Female("female"),
    PreferNotToSay("prefer not to say");

    public final String label;

    MCMobileSSOUserGender(String label) {
        this.label = label;
    }

    public static MCMobileSSOUserGender[] allGenders() {
        return new MCMobileSSOUserGender[]{
                Male,
                Female,
                PreferNotToSay
        };
    }

    @Override
    public String toString() {
        return this.label;
    }
}
