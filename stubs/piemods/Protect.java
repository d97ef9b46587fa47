// Stand-in for piemods.Protect, a protector's loader that the app calls once at start. There is
// nothing to load here and nothing is decoded: it does nothing.
package piemods;

public final class Protect {
    private Protect() {
    }

    public static void initDcc() {
    }
}
