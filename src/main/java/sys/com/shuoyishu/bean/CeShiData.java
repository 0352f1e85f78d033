/*
 * Groups a date with a list of name strings and exposes them as one flat sequence whose first item
 * is the date.
 */
package sys.com.shuoyishu.bean;

import java.util.ArrayList;
import java.util.List;

public class CeShiData {

    public String date;
    public List<String> nameItem = new ArrayList<>();

    public CeShiData(String date) {
        this.date = date;
    }

    public void addItem(String item) {
        this.nameItem.add(item);
    }

    public String getItem(int index) {
        // Index 0 gives date and index n gives nameItem[n-1]; for example, with two names,
        // getItem(2) returns the second name.
        return index == 0 ? date : nameItem.get(index - 1);
    }

    /**
     * One more than the name count, so the date's slot at index 0 is counted.
     */
    public int getItemCount() {
        return nameItem.size() + 1;
    }
}
