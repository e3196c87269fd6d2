/*
 * Passes each location that a LocationSmoother reports on to its LocationEngine through
 * LocationEngine.dispatchLocation, always with code 29.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class EngineLocationForwarder implements LocationSmoother.LocationListener {
   final LocationEngine engine;

   EngineLocationForwarder(LocationEngine engine)
   {
      this.engine = engine;
   }

   @Override
   public void onLocation(BDLocation bdlocation)
   {
      LocationEngine.dispatchLocation(engine, bdlocation, 29);
   }
}
