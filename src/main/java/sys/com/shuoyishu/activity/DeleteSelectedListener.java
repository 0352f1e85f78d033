/*
 * Dialog button handler that removes every checked item from CollectionActivity. It first calls
 * deleteItem for each checked index, then drops those entries from both collectionData and
 * checkedStates, and redraws the selection.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class DeleteSelectedListener implements DialogInterface.OnClickListener {
    final CollectionActivity activity;

    DeleteSelectedListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        for (int i = activity.adapter.checkedStates
                .size() - 1; i >= 0; i--) {
            if (activity.adapter.checkedStates
                    .get(i)) {
                activity.deleteItem(i);
            }
        }

        // Both loops run from the last index down, so removing an entry never shifts the indices
        // still to be visited.
        for (int i = activity.adapter.checkedStates
                .size() - 1; i >= 0; i--) {
            if (activity.adapter.checkedStates
                    .get(i)) {
                activity.collectionData.getData()
                        .remove(i);
                activity.adapter.checkedStates
                        .remove(i);
            }
        }
        activity.adapter.refreshSelection();
    }
}
