// Stand-in for the ad SDK's listener told when a rewarded ad has earned its reward.
package ads;

public interface RewardListener {
    void onRewardEarned();
}
