/*
 * Runs interstitial and rewarded ads through the Google Mobile Ads SDK, plus a prompt flow that
 * spends a skip, offers sharing, or opens an item picker with a watch-ad choice. Call setActivity
 * first; initAds or initAdsNonPersonalized then start the SDK on a background thread, and the init
 * callback preloads one ad of each kind. tryShowInterstitial and loadAndShowRewarded reuse a
 * preloaded ad or load one on demand behind a loading indicator, and the dismiss callbacks clear
 * the used ad and preload the next. Each prompt path ends by writing promptShown and promptResult.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;

public class AdManager {
    private static AdManager instance;

    /**
     * Context for every load, show, toast and runOnUiThread call; it stays null until setActivity
     * runs, and every show and load path dereferences it.
     */
    AppActivity activity;
    /**
     * At most one ready interstitial; null means nothing is loaded. The callbacks clear it after a
     * dismissal or a failed show, so a shown ad is never shown again.
     */
    InterstitialAd interstitialAd;
    RewardedAd rewardedAd;
    /**
     * Set true only inside the SDK init callbacks. It stops repeat initialization and gates
     * tryShowInterstitial and the picker's watch-ad button.
     */
    boolean initialized = false;

    /**
     * Time of the last interstitial dismissal in milliseconds. Starting at 0 lets the first
     * tryShowInterstitial pass the interval check.
     */
    long lastInterstitialTime=0;
    /**
     * Set by RewardEarnedListener while a rewarded ad is on screen. RewardedCallback reads it on
     * dismissal and resets it, so each show starts from false.
     */
    boolean rewardEarned = false;
    public boolean promptShown = false, promptResult = false;

    /**
     * The instance is created lazily on the first call and shared by every caller after that.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * A fresh callback is attached on each show, so a dismissal or failure clears this manager's
     * field. Does nothing when no ad is loaded. It is reached only through
     * showInterstitialOnUiThread.
     */
    private void showInterstitial() {
        if (interstitialAd == null) return;
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        interstitialAd.show(this.activity);
    }

    /**
     * Attaches both the content callback and the reward listener before showing. When no ad is
     * loaded it returns and leaves the prompt state untouched.
     */
    private void showRewardedAd() {
        if (rewardedAd == null) return;
        rewardedAd.setFullScreenContentCallback(new RewardedCallback(this));
        rewardedAd.show(this.activity, new RewardEarnedListener(this));

    }
    /**
     * Marks the SDK ready, then preloads a rewarded ad and an interstitial so later requests can
     * show at once.
     */
    private void onMobileAdsInitialized(InitializationStatus initializationStatus){
        initialized = true;
        loadRewarded();
        loadInterstitial();
    }
    private void initMobileAds(){
        MobileAds.initialize(this.activity, this::onMobileAdsInitialized);
    }

    private void onMobileAdsInitializedNonPersonalized(InitializationStatus initializationStatus){
        initialized = true;
        loadRewarded();
        loadInterstitial();
    }

    /**
     * The configuration is set before initialize, so the preloads started from the init callback
     * already use the disabled personalization state.
     */
    private void initMobileAdsNonPersonalized(){
        // request non-personalized ads
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder().setPublisherPrivacyPersonalizationState(
                        RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED).build());
        MobileAds.initialize(this.activity, this::onMobileAdsInitializedNonPersonalized);
    }

    /**
     * Shows the LoadingIndicator, not a Toast. The load callbacks of the on-demand paths hide it.
     */
    private static void showAdLoadingToast() {
        LoadingIndicator.getInstance().show("正在加載廣告，請稍等");
    }
    /**
     * A dismissal clears the ad, preloads the next one and restarts the interval timer. A failed
     * show only clears the ad, so the next tryShowInterstitial loads on demand.
     */
    static class InterstitialCallback extends FullScreenContentCallback{
        final AdManager adManager;
        InterstitialCallback(AdManager adManager){
            this.adManager = adManager;
        }
        @Override
        public void onAdDismissedFullScreenContent() {
            adManager.interstitialAd = null;
            adManager.loadInterstitial();
            // The stamp is taken when the user closes the ad, so the interval counts from then and
            // not from when the ad opened.
            adManager.lastInterstitialTime = System.currentTimeMillis();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            adManager.interstitialAd = null;
        }
    }

    /**
     * Grants the reward through AdSessionManager the moment the SDK reports it. The flag lets the
     * later dismissal record a positive prompt result.
     */
    static class RewardEarnedListener implements OnUserEarnedRewardListener {
        final AdManager adManager;
        RewardEarnedListener(AdManager adManager){this.adManager = adManager;}
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {

            AdSessionManager.getInstance().grantReward();
            adManager.rewardEarned = true;
        }
    }

    private static void showRewardedLoadingToast() {
        LoadingIndicator.getInstance().show("正在加載廣告，請稍等");
    }

    static class RewardedCallback extends FullScreenContentCallback{
        final AdManager adManager;
        RewardedCallback(AdManager adManager){this.adManager = adManager;}
        @Override
        public void onAdDismissedFullScreenContent() {
            adManager.rewardedAd = null;
            adManager.loadRewarded();
            // The prompt result is whether a reward was earned during this show. Closing the ad
            // early therefore records false.
            adManager.setPromptState(adManager.rewardEarned);
            adManager.rewardEarned = false;
        }

        private void showRewardFailedToast() {
            Toast.makeText(adManager.activity, "廣告展示失敗", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show clears the ad without reloading it and records a negative result, so
            // the next loadAndShowRewarded loads on demand.
            adManager.activity.runOnUiThread(this::showRewardFailedToast);
            adManager.rewardedAd = null;
            adManager.setPromptState(false);
        }
    }

    private void showSkipAdDialog() {
        // Item buttons come from ConfigLoader's items, and ItemPickerHandler handles every click.
        new ItemPickerDialog(this.activity , ConfigLoader.getInstance().items,new ItemPickerHandler(this)).show();
    }
    /**
     * Skip, rate and item choices each record a negative result and close the dialog. Watch-ad
     * leaves the result to the rewarded flow.
     */
    static class ItemPickerHandler implements ItemPickerDialog.ItemPickerListener{
        final AdManager adManager;
        ItemPickerHandler(AdManager adManager){
            this.adManager = adManager;
        }

        @Override
        public void onSkip(ItemPickerDialog dialog) {
            adManager.setPromptState(false);
            dialog.dismiss();
        }
        @Override
        public void onRate(ItemPickerDialog dialog) {
            adManager.setPromptState(false);
            dialog.dismiss();
            // Tries the store app first by pinning its package. If startActivity throws, it falls
            // back to the same page as a web URL with no package set.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://dev?id=1234567890123456789"));
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adManager.activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adManager.activity.startActivity(intent);
            }
        }
        @Override
        public void onItemSelected(ItemPickerDialog dialog, ShopItem item) {
            FeedbackReporter.getInstance().report(item.getDetail());
            adManager.setPromptState(false);
            dialog.dismiss();
        }

        @Override
        public void onWatchAD(ItemPickerDialog dialog) {
            // If the SDK is not ready, the dialog stays open and the prompt state is left
            // unchanged. Otherwise the dialog closes right after the rewarded load or show starts.
            if (!adManager.initialized) {
                Toast.makeText(adManager.activity, "糟糕！廣告不可用", Toast.LENGTH_SHORT).show();
            } else {
                adManager.loadAndShowRewarded();
                dialog.dismiss();
            }
        }
    }

    /**
     * Records a positive result before consuming the skip. The remaining count in the toast is
     * read after consumeSkip, and the reward is granted last.
     */
    private void skipAd() {
        setPromptState(true);
        AdSessionManager.getInstance().consumeSkip();
        Toast.makeText(
                this.activity,
                String.format("跳過廣告：剩余%d次" ,AdSessionManager.getInstance().getSkipCount()),
                Toast.LENGTH_SHORT).show();
        AdSessionManager.getInstance().grantReward();
    }

    private void showShareDialog() {
        new ShareDialog(this.activity,new ShareDialogHandler(this)).show();
    }
    static class ShareDialogHandler implements ShareDialog.ShareDialogListener {
        final AdManager adManager;
        ShareDialogHandler(AdManager adManager){
            this.adManager = adManager;
        }
        /**
         * Records a positive result as soon as the share sheet launches, whether or not the user
         * finishes sharing.
         */
        public void onShare(ShareDialog dialog){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            String text = "試試這些遊戲，它們太棒了！ https://play.google.com/store/apps/dev?id=1234567890123456789";
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            adManager.activity.startActivity(shareIntent);
            adManager.setPromptState(true);
            dialog.dismiss();
        }
        public void onLater(ShareDialog dialog){
            adManager.setPromptState(false);
            dialog.dismiss();
        }
    }

    private void showInterstitialOnUiThread() {
        activity.runOnUiThread(this::showInterstitial);
    }
    /**
     * Posted to the UI thread by tryShowInterstitial, and it only delegates to the load-or-show
     * logic.
     */
    private void startLoadAndShowInterstitial() {
        loadAndShowInterstitial();
    }

    /**
     * Reuses a preloaded interstitial when there is one. Otherwise it shows the indicator and
     * loads: success stores the ad and shows it, and failure hides the indicator and toasts. No
     * prompt state is touched here.
     */
    private void loadAndShowInterstitial() {
        if (this.interstitialAd != null) {
            showInterstitialOnUiThread();
        } else {
            activity.runOnUiThread(AdManager::showAdLoadingToast);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this.activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    activity.runOnUiThread(() -> hideLoadingToast());//ad loaded
                    interstitialAd = ad;
                    showInterstitialOnUiThread();
                }

                private static void hideLoadingToast() {
                    LoadingIndicator.getInstance().hide();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    activity.runOnUiThread(this::showLoadFailedToast);
                    interstitialAd = null;
                }

                private void showLoadFailedToast() {
                    LoadingIndicator.getInstance().hide();
                    Toast.makeText(activity, "廣告加載失敗", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Works like loadAndShowInterstitial, but a load failure also records a negative prompt
     * result, so a pending prompt from the picker's watch-ad button still gets an outcome.
     */
    final void loadAndShowRewarded() {
        if (this.rewardedAd != null) {
            activity.runOnUiThread(() -> showRewardedAdStatic(this));
        } else {
            activity.runOnUiThread(AdManager::showRewardedLoadingToast);
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this.activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    activity.runOnUiThread(() -> hideLoadingToast());//ad loaded
                    rewardedAd = ad;
                    activity.runOnUiThread(() -> showRewardedAdStatic(AdManager.this));
                }

                private static void hideLoadingToast() {
                    LoadingIndicator.getInstance().hide();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    activity.runOnUiThread(this::showLoadFailedToast);
                    rewardedAd = null;
                    setPromptState(false);
                }

                private void showLoadFailedToast() {
                    LoadingIndicator.getInstance().hide();
                    Toast.makeText(activity, "廣告加載失敗", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Returns at once if initialization has finished. Otherwise SDK init runs on a new thread, not
     * the calling one.
     */
    public void initAds() {
        if (initialized) {
            return;
        }
        new Thread(this::initMobileAds).start();
    }
    public void initAdsNonPersonalized(){
        if (initialized) {
            return;
        }
        new Thread(this::initMobileAdsNonPersonalized).start();
    }
    public void setActivity(AppActivity activity) {
        this.activity = activity;
    }
    /**
     * A silent preload: failures are ignored and leave the field as it was. It runs after SDK init
     * and after each interstitial dismissal.
     */
    final void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
        });
    }
    /**
     * The rewarded counterpart of loadInterstitial, run after SDK init and after each rewarded
     * dismissal.
     */
    final void loadRewarded() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this.activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {}
        });
    }
    public static void showRewardedAdStatic(AdManager adManager) {
        adManager.showRewardedAd();
    }
    /**
     * Every outcome marks the prompt as shown, and result only decides promptResult.
     */
    final void setPromptState(boolean result){
        this.promptShown = true;
        this.promptResult = result;

    }
    /**
     * Both fields are set true before any dialog appears, and the dialog handlers overwrite
     * promptResult later. Choice order: a positive skip count goes to skipAd; otherwise the share
     * dialog if AdSessionManager says it is due, marked shown before it is posted; otherwise the
     * item picker.
     */
    public void requestPrompt() {
        this.promptShown = true;
        this.promptResult = true;

        if (AdSessionManager.getInstance().getSkipCount() > 0) {
            activity.runOnUiThread(this::skipAd);

        } else if (AdSessionManager.getInstance().shouldShowShareDialog()) {
            AdSessionManager.getInstance().markShareDialogShown();
            this.activity.runOnUiThread(this::showShareDialog);

        } else {
            this.activity.runOnUiThread(this::showSkipAdDialog);
        }
    }

    /**
     * Needs the SDK to be initialized and the configured interval, in seconds, to have passed. For
     * example, an interval of 60 gives 60000 ms, so a call 30 s after a dismissal returns. The
     * 1000L keeps the product in long arithmetic.
     */
    public void tryShowInterstitial() {

        if (!initialized) return;
        if (System.currentTimeMillis() - lastInterstitialTime < ConfigLoader.getInstance().interstitialInterval*1000L) return;
        activity.runOnUiThread(this::startLoadAndShowInterstitial);
    }

}
