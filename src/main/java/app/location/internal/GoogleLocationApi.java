/*
 * Registers ActivityRecognition.API with clients made by LocationClientFactory.
 */
package app.location.internal;

import api.Api;

public final class GoogleLocationApi {
    public static final Api api = new Api("ActivityRecognition.API", new LocationClientFactory());

    private GoogleLocationApi() {
    }
}
