package c5;

/** Stand-in for the AdMob SDK, which no registry here serves, under the names the app's code calls: an ad request and its builder. */
public class d_2 {

    public static class a_2 {
        public d_2 c() {
            return new d_2();
        }
    }
}
