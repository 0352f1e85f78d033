/*
 * Orders LocalAlbum objects for PhotoWallActivity through the raw Comparator interface. Each
 * argument is cast, so any other element type throws ClassCastException.
 */
package sys.com.shuoyishu.activity;

import java.util.Comparator;

import sys.com.shuoyishu.bean.LocalAlbum;

// Sorts albums by number, largest first
class AlbumNumberComparator implements Comparator {
        final PhotoWallActivity activity;

        AlbumNumberComparator(PhotoWallActivity a1) {
            this.activity = a1;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByNumber((LocalAlbum) lhs, (LocalAlbum) rhs);
        }

        /**
         * Compares the values instead of subtracting them, so extreme counts cannot overflow.
         * Example: 5 against 3 gives -1, which puts 5 first.
         */
        public int compareByNumber(LocalAlbum l, LocalAlbum r) {
            int lNum = l.number;
            int rNum = r.number;
            if (lNum > rNum) {
                return -1;
            }
            if (lNum < rNum) {
                return 1;
            }
            return 0;
        }
    }
