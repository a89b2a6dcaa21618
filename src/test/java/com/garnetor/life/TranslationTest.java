/*
 * Robolectric tests of WebServiceUtil: translator results are checked field by field for known
 * words and are null for an unknown or empty word, suggestWord is checked for a prefix, getMp3 is
 * compared byte for byte with a sound file, and play must write one file into a temporary folder
 * and drive a shadow MediaPlayer to its end.
 */
package com.garnetor.life;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnetor.life.util.TransData;
import com.garnetor.life.util.WebServiceUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
    @Rule
    public TemporaryFolder cache = new TemporaryFolder();

    /**
     * An ExternalResource rule, so JUnit runs its before and after steps around every test in this
     * class.
     */
    @Rule
    public ExternalResource service = Launch.replacements();

    @Test
    public void translatesKnownWordsAndRefusesUnknownOnes() {
        TransData hello = WebServiceUtil.translator("hello");
        assertEquals("int. 喂；哈罗；你好", hello.getTranslation());
        assertEquals("hello", hello.getWordKey());
        assertEquals("hə'ləʊ", hello.getPron());
        assertNull(hello.getInfo());
        assertEquals("hello.mp3", hello.getMp3());
        // Related phrases and sentences keep their order; each sentence is the original and its
        // translation joined by a bar.
        assertEquals(Arrays.asList("say hello", "hello world"), hello.getRel());
        assertEquals(Arrays.asList("Hello, how are you?|你好，你好吗？", "She said hello to everyone.|她向每个人问好。"),
                hello.getSentence());

        TransData world = WebServiceUtil.translator("world");
        assertEquals("n. 世界；地球", world.getTranslation());
        assertEquals(Arrays.asList("He travelled around the world.|他周游了世界。"), world.getSentence());

        assertNull(WebServiceUtil.translator("qwerty"));
        assertNull(WebServiceUtil.translator(""));
        assertEquals(Arrays.asList("hello"), WebServiceUtil.suggestWord("hel"));
    }

    @Test
    public void fetchesAWordsSoundAndPlaysIt() throws Exception {
        byte[] sound = WebServiceUtil.getMp3("hello.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/translate/sounds/hello.mp3").toPath()), sound);
        assertNull(WebServiceUtil.getMp3("nothing.mp3"));

        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Every media source gets a 300 ms duration and no preparation delay, which is why idling
        // the main looper for 300 ms below finishes playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Captures the shadow of the player that play creates, since the test has no other handle
        // on it; END is the state a shadow player reaches once released.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        WebServiceUtil.play(sound, cache.getRoot());
        File[] written = cache.getRoot().listFiles();
        assertEquals(1, written.length);
        assertArrayEquals(sound, Files.readAllBytes(written[0].toPath()));
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }
}
