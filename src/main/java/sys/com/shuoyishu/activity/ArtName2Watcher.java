package sys.com.shuoyishu.activity;

/**
 * Keeps artwork row 2's name in its ArtWorkInfo as it is typed, trimmed.
 */
class ArtName2Watcher extends ArtName1Watcher {

    ArtName2Watcher(WriteSignPainterActivity activity) {
        super(activity, 2);
    }
}
