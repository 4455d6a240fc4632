// Stand-in: minified Mobile Ads OnUserEarnedRewardListener.
package m2;

public interface o_2 {
    void a(e3.b_2 reward);
}
