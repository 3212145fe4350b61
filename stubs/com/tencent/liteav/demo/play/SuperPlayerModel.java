// Stand-in for SuperPlayerModel (com.tencent.liteav.demo.play, Tencent SuperPlayer), which no registry serves
// here: what a SuperPlayerView is asked to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    /** address of the video */
    public String videoURL;
    /** shown in the player's top bar */
    public String title;
}
