// Stand-in for Firebase Cloud Messaging, which no registry serves: the token is made here, once
// for this run of the app, instead of by Firebase's servers.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // Never null here, unlike Firebase, which gives null until a token is ready.
        return token;
    }
}
