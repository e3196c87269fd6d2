/*
 * Detects walking steps from accelerometer readings and reports each one with a step length and
 * compass heading to a StepListener. StepSensorListener writes raw readings, motion state and
 * heading history into this object from the sensor thread, while start schedules a StepUpdateTask
 * on a Timer every 30 ms. updateStep keeps a 31-sample magnitude window to judge motion and a
 * 6-sample ring to find peaks. A step fires on a peak at least 440 ms after the previous one, and
 * its length comes from the magnitude swing since then.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

public class StepDetector
{
   private final long samplePeriod;
   /**
    * Accelerometer events seen so far; below 20, updateStep returns at once, getStatus gives 1 and
    * getStepCount gives -1. stop does not clear it.
    */
   int accelCount;
   float[] accelValues;
   public SensorEventListener listener;
   /**
    * Set from the 20th orientation event on; steps are still counted while it is false, but onStep
    * is not called.
    */
   boolean headingValid;
   int headingIndex;
   double headingSamples[];
   int headingWindowSize;
   private int lastState;
   private int minStepInterval;
   double[] orientation;
   int orientationCount;
   /**
    * 1 means moving and 0 means still; it is written by the sensor thread and by updateStep on the
    * timer thread.
    */
   volatile int motionState;
   SensorManager sensorManager;
   private int sensorDelay;
   private Sensor accelSensor;
   private boolean started;
   /**
    * Bits are OR-ed in by addStatus until clearStatus zeroes them; as addStatus(0) adds nothing,
    * only bit 1 is ever set here.
    */
   private int status;
   private float gravity[];
   private float headingOffset;
   private int peakIndex;
   private double baseMagnitude;
   /**
    * Largest and smallest magnitude since the last step; both restart at the step's own magnitude.
    */
   private double maxMag;
   private double minMag;
   private double minStepLen;
   private double stepLen;
   private double maxStepLen;
   private double stepGain;
   private long lastStepTime;
   private StepListener stepListener;
   Sensor orientationSensor;
   private volatile int stepCount;
   private int stepWindowCount;
   private double[] peaks;
   private double magnitudeWindow[];
   private int windowIndex;
   private int windowSize;
   private double peakThreshold;
   Timer timer;

   private StepDetector(Context context, int sensorDelay)
   {
      gravity = new float[3];
      samplePeriod = 30L;
      status = 1;
      motionState = 1;
      accelValues = new float[] {0.0F, 0.0F, 0.0F};
      orientation = new double[]{0.0D, 0.0D, 0.0D};
      windowSize = 31;
      magnitudeWindow = new double[windowSize];
      windowIndex = 0;
      peaks = new double[6];
      peakIndex = 0;
      lastStepTime = 0L;
      stepCount = 0;
      stepWindowCount = 0;
      baseMagnitude = 0.0D;
      maxMag = 0.0D;
      minMag = 100.0D;
      minStepLen = 0.5D;
      stepLen = minStepLen;
      maxStepLen = 0.85D;
      stepGain = 0.42D;
      lastState = -1;
      headingOffset = 0.0F;
      headingWindowSize = 20;
      headingIndex = 0;
      headingSamples = new double[headingWindowSize];
      headingValid = false;
      listener = new StepSensorListener(this);
      peakThreshold = 1.5999999999999999D;
      minStepInterval = 440;

      try
      {
         this.sensorManager = (SensorManager)context.getSystemService("sensor");
         this.sensorDelay = sensorDelay;
         this.accelSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
         this.orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
         return;
      }
      catch (Exception e)
      {
         return;
      }
   }

   public StepDetector(Context context, StepDetector.StepListener stepListener)
   {
      this(context, 1);
      this.stepListener = stepListener;
   }

   /**
    * Moves previousAngle the shorter way round toward targetAngle. From 350 to 10 the difference
    * -340 becomes 20, so factor 0.7 gives 364; the result is not wrapped.
    */
   double interpolateAngle(double previousAngle, double targetAngle, double dampingFactor)
   {
      double difference = targetAngle - previousAngle;
      if(difference < -180.0D) {
         difference += 360.0D;
      } else if(difference > 180.0D) {
         difference -= 360.0D;
      }

      return previousAngle + dampingFactor * difference;
   }

   /**
    * Sample variance with an n - 1 divisor, so it needs at least two values.
    */
   private double variance(double[] values) {
      double sum = 0.0D;
      int length = values.length;

      int i;
      for(i = 0; i < length; ++i) {
         double d = values[i];
         sum += d;
      }

      double mean = sum / length;
      double squaredSum = 0.0D;

      for(i = 0; i < length; ++i) {
         squaredSum += (values[i] - mean) * (values[i] - mean);
      }

      return squaredSum / (length - 1);
   }

   /**
    * Afterwards peakIndex, kept in 0 to 5, names the slot to be written next, which holds the
    * oldest value.
    */
   private void addPeak(double p){
      peaks[peakIndex % 6] = p;
      ++peakIndex;
      peakIndex %= 6;
   }

   synchronized private void addStatus(int status) {
      this.status |= status;
   }

   /**
    * Tracks gravity with an exponential average that keeps 0.8 of the old value, and returns the
    * reading minus it. Gravity starts at zero, so a first z of 9.8 gives gravity 1.96 and output
    * 7.84.
    */
   float[] highPass(float x, float y, float z) {
      float[] filteredAccel = new float[3];
      float alpha = 0.8F;
      gravity[0] = alpha * gravity[0] + (1.0F - alpha) * x;
      gravity[1] = alpha * gravity[1] + (1.0F - alpha) * y;
      gravity[2] = alpha * gravity[2] + (1.0F - alpha) * z;
      filteredAccel[0] = x - gravity[0];
      filteredAccel[1] = y - gravity[1];
      filteredAccel[2] = z - gravity[2];
      return filteredAccel;
   }

   // true if one of the five earlier samples exceeds the newest one by more than the threshold
   private boolean peakDetected(double threshold) {
      for (int i = 1; i <= 5; i++) {
         // The added 6s keep the left operand of % non-negative: with peakIndex 0 the newest slot
         // is 5, and i = 5 reads slot 0.
         if (peaks[(peakIndex - 1 - i + 6 + 6) % 6] - peaks[(peakIndex - 1 + 6) % 6] > threshold) {
            return true;
         }
      }
      return false;
   }

   final boolean hasHeadingData() {
      boolean success = false;
      int i = 0;

      while(true) {
         if(i >= this.headingWindowSize) {
            return success;
         }

         if(this.headingSamples[i] > 1.0E-7D) {
            success = true;
            break;
         }

         ++i;
      }

      return success;
   }

   final void updateStep()
   {
      if(accelCount >= 20) {
         long currentTime = System.currentTimeMillis();
         float[] accelValues = new float[3];
         // Snapshots the shared arrays that the sensor thread keeps writing, so one pass uses a
         // single reading.
         System.arraycopy(this.accelValues, 0, accelValues, 0, 3);
         double[] orientation = new double[3];
         System.arraycopy(this.orientation, 0, orientation, 0, 3);
         double rawMag = Math.sqrt(accelValues[0] * accelValues[0] + accelValues[1] * accelValues[1] + accelValues[2] * accelValues[2]);
         this.magnitudeWindow[this.windowIndex] = rawMag;
         this.addPeak(rawMag);
         ++this.stepWindowCount;
         if(rawMag > this.maxMag) {
            this.maxMag = rawMag;
         } else if(rawMag < this.minMag) {
            this.minMag = rawMag;
         }

         ++this.windowIndex;
         // Every 31 ticks, about 0.93 s, the variance decides motion: the state stays 0 only if it
         // was 0 and the variance is below 0.3; otherwise it becomes 1.
         if(this.windowIndex == this.windowSize) {
            this.windowIndex = 0;
            double magVariance = this.variance(this.magnitudeWindow);
            if(this.motionState == 0 && magVariance < 0.3D) {
               this.addStatus(0);
               this.motionState = 0;
            } else {
               this.addStatus(1);
               this.motionState = 1;
            }
         }

         if(currentTime - this.lastStepTime > this.minStepInterval && this.peakDetected(this.peakThreshold)) {
            ++this.stepCount;
            this.lastStepTime = currentTime;
            double heading = orientation[0];
            // With fewer than 40 ticks since the previous step, the length is 0.42 times the
            // fourth root of the swing, clamped to [0.5, 0.85]; a swing of 16 gives 0.84. Longer
            // gaps use 0.5.
            if(this.stepWindowCount < 40 && this.stepWindowCount > 0) {
               this.stepLen = this.stepGain * Math.sqrt(Math.sqrt(this.maxMag - this.minMag));
               if(this.stepLen > this.maxStepLen) {
                  this.stepLen = this.maxStepLen;
               } else if(this.stepLen < this.minStepLen) {
                  this.stepLen = this.minStepLen;
               }
            } else {
               this.stepLen = this.minStepLen;
            }

            // At most one turn is added or removed, e.g. 364 from interpolateAngle becomes 4.
            heading += this.headingOffset;
            if(heading > 360.0D) {
               heading -= 360.0D;
            }

            if(heading < 0.0D) {
               heading += 360.0D;
            }

            this.stepWindowCount = 1;
            this.maxMag = rawMag;
            this.minMag = rawMag;
            if(this.headingValid) {
               this.stepListener.onStep(this.stepLen, heading);
            }
         }
      }

   }

   public void start()
   {
      if (!this.started)
       {
         if (this.accelSensor != null)
          {
            try
             {
               this.sensorManager.registerListener(this.listener, this.accelSensor, this.sensorDelay);
            } catch (Exception e)
             {
                // ignore
            }

            // Non-daemon timer thread; the first run comes after 500 ms, then one every
            // samplePeriod ms.
            this.timer = new Timer("UpdateData", false);
            StepUpdateTask updateTask = new StepUpdateTask(this);
            this.timer.schedule(updateTask, 500L, samplePeriod );
            this.started = true;
         }

         if (this.orientationSensor != null)
             {
            try {
               this.sensorManager.registerListener(this.listener, this.orientationSensor, this.sensorDelay);
            } catch (Exception e) {
                // ignore
            }
         }
      }

   }

   public void stop()
   {
      // Counters, windows and gravity are kept, so a restart resumes with the old state and skips
      // the warm-up.
      if(this.started) {
         try {
            this.sensorManager.unregisterListener(this.listener);
         } catch (Exception e) {
         }

         this.timer.cancel();
         this.timer.purge();
         this.timer = null;
         this.started = false;
      }

   }

   synchronized public int getStatus() {
      return this.accelCount < 20?1:this.status;
   }

   synchronized public int getStepCount() {
      return this.accelCount < 20?-1:this.stepCount;
   }

   synchronized public void clearStatus() {
      this.status = 0;
   }

   public interface StepListener {
      void onStep(double stepLength, double heading);
   }
}
