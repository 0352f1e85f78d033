package sys.com.shuoyishu.ui;

/**
 * Told by FreeScrollViewPager when a finger goes down on it and when the touch ends.
 */
public interface MyLPBJScrollImage {
    void onTouchDown();

    void onTouchUp();
}
