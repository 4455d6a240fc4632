// Stand-in: minified Mobile Ads RewardItem.
package e3;

public interface b_2 {
    // getAmount
    int a();
}
