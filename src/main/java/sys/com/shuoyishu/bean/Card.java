/*
 * Public fields for one card: a Goods, a painting image string, the card index, a url and a
 * position.
 */
package sys.com.shuoyishu.bean;

public class Card {

    public Goods goods;
    public String paintingimg;

    public int cardIndex;

    public String url;

    public int position;
}
