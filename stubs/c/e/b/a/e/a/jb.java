// Stands in for the Google Mobile Ads SDK (an ad service that is not rebuilt here); it never holds an ad.
// The mediation adapter creator.
package c.e.b.a.e.a;

public class jb {
}
