// Stands in for Umeng Social's SinaShareContent (share content; the app only declares fields of it).
package com.umeng.socialize.media;

public class SinaShareContent {
}
