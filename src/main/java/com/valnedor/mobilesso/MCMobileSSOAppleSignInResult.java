/*
 * Carries the outcome of an Apple sign-in (new-user flag, ID token, email, authorization code and
 * name) and is Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.valnedor.mobilesso;

import android.os.Parcel;
import android.os.Parcelable;

public class MCMobileSSOAppleSignInResult implements Parcelable {
    public boolean newUser;
    public String idToken;
    public String email;
    public String authCode;
    public String name;
    public MCMobileSSOAppleSignInResult(boolean newUser, String idToken, String email, String authCode, String name) {
        this.newUser = newUser;
        this.idToken = idToken;
        this.email = email;
        this.authCode = authCode;
        this.name = name;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes in as one byte, 1 or 0. The Parcel constructor mirrors this write order
        // exactly, so reordering either side shifts every later string.
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeString(idToken);
        dest.writeString(email);
        dest.writeString(authCode);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<MCMobileSSOAppleSignInResult> CREATOR
            = new Parcelable.Creator<MCMobileSSOAppleSignInResult>() {
        @Override
        public MCMobileSSOAppleSignInResult createFromParcel(Parcel in) {
            return new MCMobileSSOAppleSignInResult(in);
        }

        @Override
        public MCMobileSSOAppleSignInResult[] newArray(int size) {
            return new MCMobileSSOAppleSignInResult[size];
        }
    };

    public MCMobileSSOAppleSignInResult(Parcel in) {
        // Any nonzero byte reads back as true. The strings are then read in the order idToken,
        // email, authCode, name.
        newUser = in.readByte() != 0;
        idToken = in.readString();
        email = in.readString();
        authCode = in.readString();
        name = in.readString();
    }
}
