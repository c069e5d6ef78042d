// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// An ad error.
package c.e.b.a.a;

public class m {
}
