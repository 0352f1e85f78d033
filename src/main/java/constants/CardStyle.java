/*
 * Three card styles, tagged with the ints one, two and three.
 */
package constants;

public enum CardStyle {
    card_one(1), card_two(2), card_three(3);
    private int value;
    CardStyle(int v) {
        this.value = v;
    }
}
