/*
 * Written for this project: the step detector's timer task, which the SDK's own sources in this
 * package need but which is missing from them.
 */
package com.baidu.location.indoor;

import java.util.TimerTask;

/**
 * The timer task StepDetector.start() schedules every sample period: each run feeds the latest
 * sensor readings to the detector's step update.
 */
class StepUpdateTask extends TimerTask {
   final StepDetector detector;

   StepUpdateTask(StepDetector detector)
   {
      this.detector = detector;
   }

   @Override
   public void run()
   {
      detector.updateStep();
   }
}
