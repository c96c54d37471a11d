package za.co.calvozo.journeyorganizer.ui;

/**
 * The drawer's help item: it sends the app's log files to support (shareLogFiles).
 */
class HelpLaunchTask implements Runnable {
  final BaseNavigationActivity activity;

  HelpLaunchTask(BaseNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.shareLogFiles();
  }
}
