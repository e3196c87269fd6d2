/*
 * Smooths a stream of position fixes by pulling an estimate toward the newest fix in small steps
 * on a Handler loop. update stores each fix as the anchor, seeds the estimate on the first fix
 * after a reset and starts polling. Each PollRunnable tick moves the estimate by filter's
 * correction and may report it to listener. stop removes the pending tick and calls reset, so the
 * next update seeds the estimate afresh at its own fix.
 */
package com.baidu.location.indoor;

import android.os.Handler;

import com.baidu.location.BDLocation;

public class LocationSmoother
{
   /**
    * Smoothed (latitude, longitude); null until the first update after a reset.
    */
   Vec2 estimate;
   BDLocation lastLocation;
   LocationListener listener;
   /**
    * Least number of milliseconds between two listener reports; the tick period stays 450 ms
    * whatever this is set to.
    */
   long interval;
   private Vec2 anchor;
   private Vec2 prevSample;
   private Vec2 velocity;
   private boolean running;
   Handler handler;
   private Vec2 lastSample;
   private Vec2 integral;
   Runnable pollRunnable;
   long lastUpdate;

   class Vec2
   {
      public double x;
      public double y;

      public Vec2()
         {
         x = 0.0D;
         y = 0.0D;
      }

      public Vec2(
                  double x,
                  double y)
         {
         this.x = x;
         this.y = y;
      }

      public Vec2(LocationSmoother.Vec2 v)
      {
         x = v.x;
         y = v.y;
      }

      public LocationSmoother.Vec2 scale(double factor)
      {
         return new LocationSmoother.Vec2(x * factor, y * factor);
      }

      public LocationSmoother.Vec2 subtract(LocationSmoother.Vec2 v)
      {
         return new LocationSmoother.Vec2(x - v.x, y - v.y);
      }

      public LocationSmoother.Vec2 add(LocationSmoother.Vec2 v)
      {
         return new LocationSmoother.Vec2(x + v.x, y + v.y);
      }

      /**
       * True only if both components are non-zero and below limit in absolute value; an exact zero
       * counts as outside.
       */
      public boolean isWithin(double limit)
      {
         double absX = Math.abs(x);
         double absY = Math.abs(y);
         return absX > 0.0D && absX < limit && absY > 0.0D && absY < limit;
      }
   }

   public interface LocationListener
   {
      void onLocation(BDLocation bdloc);

   }

   public LocationSmoother()
   {
      interval = 450L;
      anchor = null;
      estimate = null;
      prevSample = new Vec2();
      velocity = new Vec2();
      lastSample = new Vec2();
      integral = new Vec2();
      lastUpdate = -1L;
      running = false;
      // Handler() binds to the calling thread's Looper, so the smoother must be built on such a
      // thread, and every tick runs there.
      handler = new Handler();
      pollRunnable = new PollRunnable(this);
   }

   // PID-style correction step towards the anchor point
   Vec2 filter(Vec2 v)
   {
      if(anchor == null || v == null)
         return null;
      // Example with fresh history: anchor (10, 10) and v (9, 9) give offset (1, 1), integral (1,
      // 1) and change (0, 0), so the result is 0.2 + 0.01 = (0.21, 0.21).
      Vec2 offset = anchor.subtract(v);
      integral = integral.add(offset);
      // Damping uses the change between the offsets stored by the two previous calls, so it lags
      // one call behind offset.
      Vec2 change = lastSample.subtract(prevSample);
      prevSample = new Vec2(lastSample);
      lastSample = new Vec2(offset);
      Vec2 proportional = offset.scale(0.2D);
      Vec2 integralTerm = integral.scale(0.01D);
      Vec2 damping = change.scale(-0.02D);
      return proportional.add(integralTerm).add(damping);
   }

   /**
    * Takes bdloc as the anchor; the first one after a reset also places the estimate there.
    * Polling starts if it is not running.
    */
   public void update(BDLocation bdloc)
   {
      lastLocation = bdloc;
      anchor = new Vec2(bdloc.getLatitude(), bdloc.getLongitude());
      if(estimate == null)
         estimate = new Vec2(anchor);
      if(!running)
      {
         running = true;
         handler.post(pollRunnable);
      }
   }

   public void stop()
   {
      if(running)
      {
         running = false;
         handler.removeCallbacks(pollRunnable);
         reset();
      }
   }

   public void setInterval(long interval)
   {
      this.interval = interval;
   }

   public void reset()
   {
      lastUpdate = -1L;
      estimate = null;
      anchor = null;
      velocity = new Vec2();
      prevSample = new Vec2();
      lastSample = new Vec2();
      integral = new Vec2();
   }

   public boolean isRunning()
   {
      return running;
   }

}
