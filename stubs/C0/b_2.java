// Stand-in for the Play in-app review SDK (not on Maven Central), under the names that NativeBridge imports: the review information.
package C0;

public final class b_2 {
}
