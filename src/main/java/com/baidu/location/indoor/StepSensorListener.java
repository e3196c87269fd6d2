/*
 * Feeds sensor events into a StepDetector from the sensor thread. Accelerometer events store the
 * raw reading, update the gravity estimate and count toward the 20-event warm-up, then switch
 * motionState by the energy of the filtered reading. Orientation events fill the 20-entry heading
 * ring. From the 20th event on, they set headingValid, unregister the orientation sensor when no
 * sample exceeds 1e-7, and ease orientation[0] 70% of the way toward the new azimuth.
 */
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class StepSensorListener implements SensorEventListener {
   final StepDetector detector;

   StepSensorListener(StepDetector detector)
   {
      this.detector = detector;
   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int i)
   {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      switch (event.sensor.getType()) {
        case Sensor.TYPE_ACCELEROMETER:
          float[] v = event.values.clone();
          detector.accelValues = v.clone();
          float[] filtered = detector.highPass(v[0], v[1], v[2]);
          ++detector.accelCount;
          if (detector.accelCount < 20) break;
          // Squared magnitude: above 4 (a magnitude above 2) means moving and below 0.01 (a
          // magnitude below 0.1) means still; between the two the state is kept.
          double mag = filtered[0] * filtered[0] + filtered[1] * filtered[1] + filtered[2] * filtered[2];
          if(detector.motionState == 0) {
            if (mag > 4.0D) {
              detector.motionState = 1;
            }
          } else if (mag < 0.009999999776482582D) {
            detector.motionState = 0;
          }
          break;

        case Sensor.TYPE_ORIENTATION:

          float[] vals = event.values.clone();
          detector.headingSamples[detector.headingIndex] = vals[0];
          ++detector.headingIndex;
          if (detector.headingIndex == detector.headingWindowSize) {
            detector.headingIndex = 0;
          }

          ++detector.orientationCount;
          if (detector.orientationCount < 20) {
            break;
          } else {
            if (!(detector.headingValid = detector.hasHeadingData())) {
              detector.sensorManager.unregisterListener(detector.listener, detector.orientationSensor);
            }

            detector.orientation[0] = detector.interpolateAngle(detector.orientation[0], vals[0], 0.7D);
            detector.orientation[1] = vals[1];
            detector.orientation[2] = vals[2];

            return;
          }
      }
   }
}
