// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// Argument checks.
package c.e.b.a.a.y.b;

import java.util.Objects;

public class o0 {
    public static void f(Object reference, String message) {
        Objects.requireNonNull(reference, message);
    }
}
