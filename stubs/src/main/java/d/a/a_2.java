// Stand-in for an unnamed third-party SDK that App.onCreate sets up with a service key
// (kept under the obfuscated name the code calls; nothing is sent anywhere).
package d.a;

public final class a_2 {

    private static com.a.a.b.a.a_2 config;

    private a_2() {
    }

    /** Keeps the configuration the SDK was set up with. */
    public static void a(com.a.a.b.a.a_2 configuration) {
        config = configuration;
    }
}
