/*
 * Runs one smoothing tick for a LocationSmoother: it moves the estimate by filter's correction,
 * may report it, then reposts itself 450 ms later, so polling continues until stop removes it.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class PollRunnable implements Runnable {
   final LocationSmoother smoother;

   PollRunnable(LocationSmoother smoother)
   {
      this.smoother = smoother;
   }

   @Override
   public void run()
   {
      LocationSmoother.Vec2 correction = smoother.filter(smoother.estimate);
      if(correction != null && smoother.listener != null)
      {
         smoother.estimate = smoother.estimate.add(correction);
         long now = System.currentTimeMillis();
         // Reports only when the correction is not tiny in both axes and more than interval ms
         // have passed since the last report.
         if(!correction.isWithin(2E-06D) && now - smoother.lastUpdate > smoother.interval)
         {
            BDLocation bdlocation = new BDLocation(smoother.lastLocation);
            bdlocation.setLatitude(smoother.estimate.x);
            bdlocation.setLongitude(smoother.estimate.y);
            smoother.listener.onLocation(bdlocation);
            smoother.lastUpdate = now;
         }
      }
      smoother.handler.postDelayed(smoother.pollRunnable, 450L);
   }
}
