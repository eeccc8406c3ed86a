/*
 * Creates a sound pool and loads one bleep sound into it when constructed. The map's key is the
 * raw resource ID and its value is the sound ID the pool returns, so callers can look up the sound
 * to play.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.easy.smart.alltoolbox.R;

import java.util.HashMap;

public class SoundPlayer {
   public SoundPool soundPool = null;
   public HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

   public SoundPlayer (Context context) {
      // Four streams at most, on the music stream, quality 0.
      this.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
      this.soundIds.put(R.raw.bleep, this.soundPool.load(context, R.raw.bleep, 1));
   }
}
