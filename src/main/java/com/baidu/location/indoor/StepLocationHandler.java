/*
 * Turns each detected step into a dead-reckoned location for a LocationEngine and writes the
 * result back into the engine's lat and lng, so every step builds on the last accepted one. The
 * new position is dropped if a coordinate is below 1 or if GeoUtils.distance from the reference
 * point exceeds 10000. The BDLocation carries the engine's floor, building, park and network-type
 * data. It is dispatched only in indoor mode, with code 21, after LocationCorrector.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;
import com.baidu.location.indoor.correction.LocationCorrector;
import com.baidu.location.util.GeoUtils;

import java.util.Date;

class StepLocationHandler implements StepDetector.StepListener {
   final LocationEngine engine;

   StepLocationHandler(LocationEngine engine)
   {
      this.engine = engine;
   }

   @Override
   public synchronized void onStep(double stepLength, double heading)
   {
      // These flags and lastStepGain are set even when the step is later dropped.
      engine.stepReceived = true;
      engine.headingReceived = true;
      engine.lastStepGain = 0.4;
      // When both coordinates are at or below 0.1 there is no starting position, so the step is
      // ignored.
      if (engine.lng > 0.1 || engine.lat > 0.1) {
         if (engine.holdEstimate && engine.holdConfirmed) {
         }

         double position[] = engine.estimatePosition(engine.lat, engine.lng, stepLength, heading);
         // The heading is recorded before validation, so rejected steps still enter headingList.
         engine.headingList.add(Float.valueOf((float)heading));
         engine.lastHeading = heading;

         try {
            double refLat = engine.lat;
            double refLng = engine.lng;
            // The engine's referenceLocation, when set, replaces the current position as the
            // centre of the distance check.
            if (engine.referenceLocation != null) {
                refLat = engine.referenceLocation.getLatitude();
                refLng = engine.referenceLocation.getLongitude();
            }

            // drop estimates that are invalid or too far from the reference point
            if(position[0] < 1.0D || position[1] < 1.0D || GeoUtils.distance(position[0], position[1], refLat, refLng) > 10000.0D) {
               return;
            }

            BDLocation bdlocation = new BDLocation();
            bdlocation.setLocType(BDLocation.TypeNetWorkLocation);
            bdlocation.setLatitude(position[0]);
            bdlocation.setLongitude(position[1]);
            bdlocation.setRadius(15F);
            bdlocation.setDirection((float)heading);
            bdlocation.setTime(engine.timeFormat.format(new Date()));
            engine.lat = position[0];
            engine.lng = position[1];
            if(engine.floor != null) {
               bdlocation.setFloor(engine.floor);
            }

            if(engine.buildingId != null) {
               bdlocation.setBuildingID(engine.buildingId);
            }

            if(engine.buildingName != null) {
               bdlocation.setBuildingName(engine.buildingName);
            }

            bdlocation.setParkAvailable(engine.parkAvailable);
            if(engine.networkType != null) {
               bdlocation.setNetworkLocationType(engine.networkType);
            } else {
               bdlocation.setNetworkLocationType("wf");
            }

            if(engine.indoorMode) {
               bdlocation.setIndoorLocMode(true);
               engine.indoorCount = engine.indoorCount + 1;
               // The list is cleared once it passes 50 entries, before the add, so it holds at
               // most 51 samples.
               if (engine.indoorSamples.size() > 50) {
                   engine.indoorSamples.clear();
               }

               engine.indoorSamples.add(engine.new IndoorSample(engine.stepDetector.getStepCount(), stepLength, heading));
               // indoorCount is incremented first, so only the first 59 indoor steps can dispatch,
               // and of those only steps whose step count is a multiple of 3.
               if (engine.indoorCount >= 60 || engine.stepDetector.getStepCount() % 3 != 0) {
                  return;
               }

                bdlocation.setNetworkLocationType("dr");
               BDLocation drLocation = new BDLocation(bdlocation);
               // Both outcomes dispatch the location; a false result marks it dr2 first.
               boolean corrected = LocationCorrector.getInstance().correct(drLocation);
               if(corrected) {
                  LocationEngine.dispatchLocation(engine, drLocation, 21);
               } else {
                  if(corrected) {
                     drLocation.setNetworkLocationType((String)null);
                  } else {
                     drLocation.setNetworkLocationType("dr2");
                  }

                  LocationEngine.dispatchLocation(engine, drLocation, 21);
               }

               return;
            }
         } catch (Exception exception) {
             return;
         }
      }
   }
}
