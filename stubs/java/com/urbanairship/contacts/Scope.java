// Stand-in for com.urbanairship.contacts.Scope (Airship SDK, not served).
package com.urbanairship.contacts;

public enum Scope {
    APP,
    WEB,
    EMAIL,
    SMS
}
