package cn.bingoogolapple.bgabanner;

/**
 * Stand-in for BGABanner's decode size of local pictures (cn.bingoogolapple.bgabanner.BGALocalImageSize);
 * the app passes none, so pictures load at their own size.
 */
public class BGALocalImageSize {
}
