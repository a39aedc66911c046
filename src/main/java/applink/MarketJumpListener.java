package applink;

/**
 * The outcome of a market jump: onSuccess when the store opened (the click is intercepted), onFailure when
 * it did not (the caller falls back).
 */
public interface MarketJumpListener {
    void onSuccess();

    void onFailure();
}
