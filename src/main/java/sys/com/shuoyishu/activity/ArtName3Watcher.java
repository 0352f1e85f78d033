package sys.com.shuoyishu.activity;

/**
 * Keeps artwork row 3's name in its ArtWorkInfo as it is typed, trimmed.
 */
class ArtName3Watcher extends ArtName1Watcher {

    ArtName3Watcher(WriteSignPainterActivity activity) {
        super(activity, 3);
    }
}
