// Stands in for Umeng Social's QQShareContent (share content; the app only declares fields of it).
package com.umeng.socialize.media;

public class QQShareContent {
}
