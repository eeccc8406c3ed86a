/*
 * Checks the BMI screen's input checks, result text and category bounds, the compass screen's
 * response to an orientation sensor event, and HttpUtils fetching text from local HTTP servers.
 * The BMI and compass tests read results straight from the activities' fields. The HTTP test
 * starts two loopback servers on system-chosen ports and stops them in a finally block, so a
 * failed assertion does not leave them running.
 */
package com.easy.smart.alltoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import app.net.HttpUtils;

import com.easy.smart.alltoolbox.BMI_Activity.BmiActivity;
import com.easy.smart.alltoolbox.compass.compassActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BmiCompassHttpTest {

    @Test
    public void bmiValueAndCategoryEmptyFieldsAndClear() {
        BmiActivity bmi = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // With both fields empty only the weight gets an error, so the weight is checked first. A
        // missing height is reported only once a weight is present.
        bmi.calculateButton.performClick();
        assertNotNull(bmi.weightInput.getError());
        assertNull(bmi.heightInput.getError());
        bmi.weightInput.setText("70");
        bmi.calculateButton.performClick();
        assertNotNull(bmi.heightInput.getError());
        // A lone dot is not a number: the height is flagged and the result text stays empty.
        bmi.heightInput.setText(".");
        bmi.calculateButton.performClick();
        assertEquals("", bmi.resultText.getText().toString());
        assertNotNull(bmi.heightInput.getError());
        bmi.heightInput.setText("175");
        bmi.calculateButton.performClick();
        // 70 / (1.75 × 1.75) = 70 / 3.0625 = 22.857142…, printed as the float 22.857143. The
        // height of 175 therefore works as 1.75 m.
        assertEquals("Your BMI is 22.857143", bmi.resultText.getText().toString());
        assertEquals("somewhere between 18.5 and 24.9 .This is considered being Normal", bmi.extraInfoText.getText().toString());
        // Clear must empty all four texts. Joining them checks every one in a single assertion.
        bmi.findViewById(R.id.btnclear).performClick();
        assertEquals("", bmi.weightInput.getText().toString() + bmi.heightInput.getText() + bmi.resultText.getText()
                + bmi.extraInfoText.getText());
    }

    @Test
    public void eachBmiBoundStartsTheNextCategory() {
        BmiActivity bmi = Robolectric.buildActivity(BmiActivity.class).setup().get();
        // Each pair straddles a bound: 16, 18.5, 25 and 30 each fall into the higher category, so
        // every bound belongs to the category above it.
        assertEquals("Severely underweight", bmi.getBmiCategory(15.99f));
        assertTrue(bmi.getBmiCategory(16f).endsWith("Underweight"));
        assertTrue(bmi.getBmiCategory(18.49f).endsWith("Underweight"));
        assertTrue(bmi.getBmiCategory(18.5f).endsWith("Normal"));
        assertTrue(bmi.getBmiCategory(24.99f).endsWith("Normal"));
        assertTrue(bmi.getBmiCategory(25f).endsWith("Overweight"));
        assertTrue(bmi.getBmiCategory(29.99f).endsWith("Overweight"));
        assertTrue(bmi.getBmiCategory(30f).endsWith("Obese"));
    }

    @Test
    public void aHeadingShowsAsTextAndTurnsTheDial() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The orientation sensor is registered before the activity is built, so the screen's
        // listener can be checked against it.
        shadowOf(sensors).addSensor(orientation);
        compassActivity compass = Robolectric.buildActivity(compassActivity.class).setup().get();
        assertTrue(shadowOf(sensors).hasListener(compass, orientation));
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{89.6f, 0, 0}).build());
        // 89.6 is shown as 90.0, so the heading is rounded before it is displayed.
        assertEquals("Heading: 90.0 degrees", compass.headingText.getText().toString());
        RotateAnimation turn = (RotateAnimation) compass.compassImage.getAnimation();
        Transformation end = new Transformation();
        // The animation is initialised at 100 by 100 with a start time of 0, then its
        // transformation is sampled at 1000 ms to read the turned matrix.
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        turn.getTransformation(1000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        // Turned -90 degrees: cos 0, sin -1.
        assertEquals(0f, matrix[0], 1e-4);
        assertEquals(1f, matrix[1], 1e-4);
        // The dial angle is kept as the negated rounded heading: -90 for a heading of 89.6.
        assertEquals(-90f, compass.currentAzimuth, 0);
    }

    /**
     * Binds the loopback address with port 0, so the system picks a free port. Every path answers
     * with the given status and body, and the caller must stop the server.
     */
    static HttpServer serve(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void httpUtilsReadsA200AndGivesEmptyOtherwise() throws Exception {
        // The two lines end in newlines and must come back joined with no separator.
        HttpServer ok = serve(200, "{\"a\":1}\n{\"b\":2}\n");
        HttpServer missing = serve(404, "not here");
        try {
            assertEquals("{\"a\":1}{\"b\":2}", HttpUtils.fetchContent(HttpUtils.buildUrl(
                    "http://127.0.0.1:" + ok.getAddress().getPort() + "/feed")));
            // A 404 yields an empty string, not the server's error body.
            assertEquals("", HttpUtils.fetchContent(HttpUtils.buildUrl(
                    "http://127.0.0.1:" + missing.getAddress().getPort() + "/feed")));
        } finally {
            ok.stop(0);
            missing.stop(0);
        }
        // A string that is not a URL gives null from buildUrl, and fetchContent of that null gives
        // an empty string.
        assertNull(HttpUtils.buildUrl("not an address"));
        assertEquals("", HttpUtils.fetchContent(HttpUtils.buildUrl("not an address")));
    }
}
