/*
 * Groups four empty nested marker classes; each holds no data, so only the class type tells them
 * apart.
 */
package com.elrelin.melbenex.model.helper;

public final class RxEvent {
    public static final class EventUpdatePhotoAlbum {
    }

    public static final class EventUpdateVideoAlbum {
    }

    public static final class BiometricAuthSuccess {
    }

    public static final class BiometricAuthFail {
    }
}
