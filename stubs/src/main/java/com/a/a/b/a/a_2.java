// Stand-in for the configuration (holding the API key) of the unnamed third-party SDK set up in
// App.onCreate through d.a.a_2 (kept under the obfuscated name the code calls).
package com.a.a.b.a;

public final class a_2 {

    private final String apiKey;

    public a_2(String apiKey) {
        this.apiKey = apiKey;
    }
}
