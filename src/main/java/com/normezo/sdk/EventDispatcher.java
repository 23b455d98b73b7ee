/*
 * Runs on a worker thread and turns one queued rule into a visible action. It finds the recorded
 * foreground activity and fragment, starts prefetching the drawables for the event type, and waits
 * two seconds. It then opens a rate screen, opens a screen for an installed target package for a
 * feedback event, or builds a share message, with an optional cached image, for a share event.
 * Each step reads shared state from the NormeZoManager singleton, and before each visible step the
 * code checks again that the manager is active and the thread is not interrupted; if either check
 * fails, it sets the pending-locale flag and stops.
 */
package com.normezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventSubResult;
import com.normezo.sdk.NormeZoAdvancedListener.NormeZoEventTypes;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Called to send an Event to be handled in a given {@link NormeZoAdvancedListener}
 */
final class EventDispatcher implements Runnable {

  /**
   * The rule being dispatched. Its event type picks the branch in run, and launchPackageEvent and
   * launchShareEvent also need it to be an AppTypeRule or a ShareMessageBuilder respectively.
   */
  private NormeZoRule source;

  /**
   * Only stores the rule; all work happens in run, so the dispatcher can be handed to any thread
   * or executor as a Runnable.
   */
  EventDispatcher(final NormeZoRule source) {
    super();

    this.source = source;
  }
  
  @Override
  public void run() {
    // Stays null if the fragment record's weak referent has been cleared, so recordEvent can
    // receive a null class info.
    ClassInfo classInfo = null;

    try {
      Activity foregroundActivity;
      Object foregroundFragment;

      // Thread.interrupted() also clears the interrupt flag, so each later check only sees an
      // interrupt raised after the previous check. When this check fails, nothing is recorded,
      // reported or launched.
      if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
        
        // Set pending locale
        NormeZoManager.getInstance().setPendingLocale(true);

      } else {

        foregroundActivity = getForegroundActivity();

        if (foregroundActivity != null) {
          // A fragment record, when present, takes precedence over the activity as the class to
          // report; its referent is weakly held and may be null.
          final ResultHolder<NormeZoFragment> fragmentRH =
                  NormeZoManager.getInstance().getFragmentRecord();

          if (fragmentRH != null) {
            foregroundFragment = fragmentRH.getReferent();
          } else {
            foregroundFragment = foregroundActivity;
          }
        } else {
          foregroundFragment = null;

          // Set pending locale
          NormeZoManager.getInstance().setPendingLocale(true);
        }

        // The active/interrupt check is repeated around each step because the manager can be
        // deactivated, or the thread interrupted, while earlier work ran.
        if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
          // Set pending locale
          NormeZoManager.getInstance().setPendingLocale(true);
        } else {
          if (foregroundActivity != null) {
            if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
              // Set pending locale
              NormeZoManager.getInstance().setPendingLocale(true);
            } else {
              if (Logger2.isDebugEnabled()) {
                Logger2.debug(foregroundActivity.getClass().getName() + '-'
                        + source.getEventType());
              }

              if (foregroundFragment != null) {
                classInfo = new ClassInfo(foregroundFragment.getClass());
              }

              final NormeZoEventTypes etype = source.getEventType();

              // Starts the prefetch for this event type's UI configuration before the two-second
              // sleep, so the fetch has begun before any screen opens. An interrupt during the
              // sleep throws InterruptedException, which the catch below logs at debug level only.
              NormeZoManager.getInstance().getConfiguration2().
              getUiConfByEventType(etype).prefetchNetworkDrawables();

              // Wait 2 sec after starting the prefetch
              Thread.sleep(2000);

              if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
                // Set pending locale
                NormeZoManager.getInstance().setPendingLocale(true);
              } else {
                // Event types not listed in this switch fall through it, and nothing further
                // happens for them.
                switch (etype) {
                // The rate event is recorded with no package, a zero delay value and no recipient
                // ids, and its screen opens with a null bundle.
                case REQUEST_FOR_RATE_EVENT:
                  // Record launched event
                  EventRecord.recordEvent(etype, NormeZoManager.getInstance().getSessionId(),
                          source.getId2(), classInfo, NormeZoManager.getInstance().getConfiguration2().
                          getUiConfByEventType(etype).getConfId(), 
                          NormeZoManager.getInstance().getConfiguration2().
                          getUiConfByEventType(etype).isCustomizedByUser(), null, 0, null);
                  startEventActivity(etype, (Bundle) null);

                  break;

                // Feedback needs an installed target package, so launchPackageEvent resolves one
                // before opening a screen.
                case FEEDBACK_EVENT:
                  launchPackageEvent(etype, classInfo);
                  break;

                // All share types take the same path; the target package and app type come from
                // the ShareMessageBuilder, not from the case label.
                case SHARE_APP_TO_FACEBOOK_EVENT:
                case SHARE_APP_TO_GOOGLE_HANGOUTS:
                case SHARE_APP_TO_KAKAO_EVENT:
                case SHARE_APP_TO_KIK_EVENT:
                case SHARE_APP_TO_LINE_EVENT:
                case SHARE_APP_TO_SMS_EVENT:
                case SHARE_APP_TO_TWITTER_EVENT:
                case SHARE_APP_TO_VIBER_EVENT:
                case SHARE_APP_TO_VK_EVENT:
                case SHARE_APP_TO_WECHAT_EVENT:
                case SHARE_APP_TO_WHATSAPP_EVENT:

                  launchShareEvent(etype, classInfo);
                  break;
                }
              }
            }
          }
        }
      }
    } catch (final Throwable th) {
      // Interrupts are logged at debug level only; any other failure is logged as a warning tagged
      // with the event type name.
      if (th instanceof InterruptedException) {
        Logger2.debug(getClass().getName() + '-' + InterruptedException.class);
      } else {
        Logger2.warn(source.getEventType().name(), th);
      }

    }
  }

  /**
   * Returns the recorded activity only when the record exists, its weak referent is still alive
   * and the record is enabled; otherwise it returns null.
   */
  private Activity getForegroundActivity() {
    Activity result = null;
    final ResultHolder<Activity> arh = NormeZoManager.getInstance().getActivityRecord();

    if (arh != null && arh.getReferent() != null && arh.isEnabled()) {
      result = (Activity) arh.getReferent();
    }

    return result;
  }

  /**
   * The package is the first one in the rule's list that SdkUtils.hasShareTarget accepts,
   * otherwise the app type's default package if it passes the same check. If no package qualifies,
   * the event is still recorded with a null package and reported as INTERNAL_ERROR with
   * ERROR_APP_PACKAGE_DOESNT_EXIST. If one qualifies, the event is recorded with that package and
   * the screen opens with the package name in the bundle.
   */
  private void launchPackageEvent(final NormeZoEventTypes etype, final ClassInfo classInfo)
          throws UnsupportedEncodingException {

    // A source of the wrong type is logged with a new Throwable, which carries the stack trace,
    // and nothing is recorded or reported.
    if (!(source instanceof AppTypeRule)) {
      Logger2.error(new Throwable());
    } else {
      String packageName = null;
      final AppTypeRule appTypeRule = (AppTypeRule) source;

      if (appTypeRule.hasPackages()) {
        // Order decides the result: with packages [x, y] where only y passes hasShareTarget, y is
        // chosen; if both pass, x wins.
        for (final String currPackageName : appTypeRule.getPackages()) {
          if (SdkUtils.hasShareTarget((Context) NormeZoManager.getInstance().getContextRef()
                  .get(), currPackageName)) {
            packageName = currPackageName;
            break;
          }
        }
      }

      // TextUtils.isEmpty treats null and "" alike, so a list that is empty or that matches
      // nothing falls back to the default package.
      if (TextUtils.isEmpty(packageName)) {
        if (SdkUtils.hasShareTarget((Context) NormeZoManager.getInstance().getContextRef().get(),
                appTypeRule.getAppType().getDefaultPackage())) {
          packageName = appTypeRule.getAppType().getDefaultPackage();
        }
      }

      if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
        // Set pending locale
        NormeZoManager.getInstance().setPendingLocale(true);
      } else {
        if (TextUtils.isEmpty(packageName)) {
          // Record event
          EventRecord.recordEvent(etype, NormeZoManager.getInstance().getSessionId(),
                  appTypeRule.getId2(), classInfo, NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).getConfId(), 
                  NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).isCustomizedByUser(), null, 0, null);
          NormeZoManager.getInstance()
                  .reportEventResult(etype, NormeZoEventResult.INTERNAL_ERROR,
                          NormeZoEventSubResult.ERROR_APP_PACKAGE_DOESNT_EXIST);
        } else {
          // Record launched event
          EventRecord.recordEvent(etype, NormeZoManager.getInstance().getSessionId(),
                  appTypeRule.getId2(), classInfo, NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).getConfId(), 
                  NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).isCustomizedByUser(), packageName, 0, null);

          if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
            // Set pending locale
            NormeZoManager.getInstance().setPendingLocale(true);
          } else {
            // The capacity of 3 is only an initial size; a single key is put here.
            final Bundle bundle = new Bundle(3);
            bundle.putString(NormeZoGeneralCons.INTENT_APP_PACKAGE_NAME_PARAM, packageName);

            startEventActivity(etype, bundle);
          }
        }
      }
    }
  }

  /**
   * Picks the package the same way as launchPackageEvent, but from the builder's recipients. It
   * then builds the share text, prepares an image if needed, records the launch with the builder's
   * getDelayMillis value and recipient ids, and opens the screen. The launch is recorded before
   * the message is checked, so an empty message is both recorded with its package and reported as
   * ERROR_MSG_NULL.
   */
  private void launchShareEvent(final NormeZoEventTypes etype, final ClassInfo classInfo)
          throws UnsupportedEncodingException {
    String imagePath;

    if (!(source instanceof ShareMessageBuilder)) {
      Logger2.error(new Throwable());
    } else {
      String packageName = null;

      final ShareMessageBuilder smb = (ShareMessageBuilder) source;

      if (smb.hasRecipients()) {
        for (final String currPackageName : smb.getRecipients()) {
          if (SdkUtils.hasShareTarget((Context) NormeZoManager.getInstance().getContextRef()
                  .get(), currPackageName)) {
            packageName = currPackageName;
            break;
          }
        }
      }

      if (TextUtils.isEmpty(packageName)) {
        if (SdkUtils.hasShareTarget((Context) NormeZoManager.getInstance().getContextRef().get(),
                smb.getAppType().getDefaultPackage())) {
          packageName = smb.getAppType().getDefaultPackage();
        }
      }

      if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
        // Set pending locale
        NormeZoManager.getInstance().setPendingLocale(true);
      } else {
        // With no package, the event is recorded with a null package but still carries the delay
        // value and recipient ids.
        if (TextUtils.isEmpty(packageName)) {
          // Record event
          EventRecord.recordEvent(etype, NormeZoManager.getInstance().getSessionId(),
                  smb.getId2(), classInfo, NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).getConfId(), 
                  NormeZoManager.getInstance().getConfiguration2().
                  getUiConfByEventType(etype).isCustomizedByUser(), null, smb.getDelayMillis(),
                  smb.getRecipientIds());
          NormeZoManager.getInstance()
                  .reportEventResult(etype, NormeZoEventResult.INTERNAL_ERROR,
                          NormeZoEventSubResult.ERROR_APP_PACKAGE_DOESNT_EXIST);
        } else {
          if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
            // Set pending locale
            NormeZoManager.getInstance().setPendingLocale(true);
          } else {
            final String message = smb.buildShareMessage();

            if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
              // Set pending locale
              NormeZoManager.getInstance().setPendingLocale(true);
            } else {
              // An image is prepared only when getDelayMillis is non-zero and the chosen package
              // is in SdkConstants.defaultAppPackages; a zero value always shares text only.
              if ((smb.getDelayMillis() != 0) && SdkConstants.defaultAppPackages.contains(packageName)) {
                imagePath = prepareShareImage(smb);
              } else {
                imagePath = null;
              }

              if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
                // Set pending locale
                NormeZoManager.getInstance().setPendingLocale(true);
              } else {
                // Record launched event
                EventRecord.recordEvent(etype, NormeZoManager.getInstance().getSessionId(),
                        smb.getId2(), classInfo, NormeZoManager.getInstance().getConfiguration2().
                        getUiConfByEventType(etype).getConfId(), 
                        NormeZoManager.getInstance().getConfiguration2().
                        getUiConfByEventType(etype).isCustomizedByUser(), packageName,
                        smb.getDelayMillis(), smb.getRecipientIds());

                if (TextUtils.isEmpty(message)) {
                  NormeZoManager.getInstance().reportEventResult(etype,
                          NormeZoEventResult.INTERNAL_ERROR,
                          NormeZoEventSubResult.ERROR_MSG_NULL);
                } else {
                  final Bundle bundle = new Bundle(3);
                  bundle.putString(NormeZoGeneralCons.INTENT_APP_PACKAGE_NAME_PARAM, packageName);
                  bundle.putInt(NormeZoGeneralCons.INTENT_APP_TYPE_PARAM,
                          smb.getAppType().getId());
                  bundle.putString(NormeZoGeneralCons.INTENT_TEXT_TO_SHARE_PARAM, message);

                  // The image key is added only when a path exists. That path can name a file that
                  // is not complete yet, because prepareShareImage returns it whether or not the
                  // download has finished.
                  if (imagePath != null) {
                    bundle.putString(NormeZoGeneralCons.INTENT_IMG_TO_SHARE_PARAM, imagePath);
                  }

                  startEventActivity(etype, bundle);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns the absolute path of a cached PNG named from getDelayMillis; for 5 it is
   * normezo_share_img_5.png in the external cache dir. It returns null when storage is
   * unavailable, getExtraText is empty or no cache dir exists. Otherwise the path is returned as
   * soon as it is computed, whether or not the file exists or the download succeeds. Any Throwable
   * is logged, and the path computed so far is still returned.
   */
  private String prepareShareImage(final ShareMessageBuilder smb) {
    String imagePath = null;

    File fileToUse;
    File cacheDir;

    boolean refreshImage;

    try {
      if (SdkUtils.isStorageAvailable() && !TextUtils.isEmpty(smb.getExtraText())) {
        cacheDir = CacheDirProvider.getExternalCacheDir2();

        if (cacheDir != null) {
          fileToUse =
                  new File(cacheDir, String.format("normezo_share_img_%d.png", smb
                          .getDelayMillis()));

          imagePath = fileToUse.getAbsolutePath();

          // The image is downloaded again when it is missing, or when it is older than a week and
          // deleting it succeeds; if the delete fails, the old file is kept.
          refreshImage = false;

          if (fileToUse.exists()) {
            // Files older than one week are downloaded again
            if (SdkUtils.now() - (7 * 24 * 3600 * 1000) > fileToUse.lastModified()) {
              if (fileToUse.delete()) {
                refreshImage = true;
              }
            }
          } else {
            refreshImage = true;
          }

          // The temp file uses the same numeric suffix, so each builder value gets its own pair of
          // files. The two-second sleep that follows gives downloadImage time to run before the
          // path is handed on; an interrupt there is caught below and logged as an error.
          if (refreshImage) {
            final File tmpFile =
                    new File(cacheDir, String.format("tmp_normezo_share_img_%d.png", smb
                            .getDelayMillis()));

            // Get image
            NormeZoManager.getInstance().getSdkStorage()
                    .downloadImage(smb.getExtraText(), imagePath, 
                            tmpFile.getAbsolutePath(), 0, 0);

            // Give the download 2 seconds
            Thread.sleep(2000);
          }
        }
      }

    } catch (final Throwable th) {
      Logger2.error(th);
    }

    return imagePath;
  }

  /**
   * Looks up the foreground activity again, because the record may have changed since run started.
   * An activity that implements NormeZoAdvancedListener gets the event directly, after
   * INTERNAL_MANUAL_HANDLING is reported. Otherwise the manager's intent is started only if the
   * package manager resolves at least one activity for it; if none is found,
   * ERROR_ACTIVITY_NOT_FOUND is reported. Any Throwable is reported as ERROR_OPENNING_ACTIVITY.
   */
  private void startEventActivity(final NormeZoEventTypes etype, final Bundle bundle) {
    Intent foregroundActivityLaunchIntent;

    try {
      final Activity activity = getForegroundActivity();

      if (activity == null) {
        // Set pending locale
        NormeZoManager.getInstance().setPendingLocale(true);
      } else {
        if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
          // Set pending locale
          NormeZoManager.getInstance().setPendingLocale(true);
        } else {
          // The result is reported before the handoff, so if onNormeZoEvent throws, the catch also
          // reports ERROR_OPENNING_ACTIVITY after it.
          if (activity instanceof NormeZoAdvancedListener) {
            // Report 'internal manually-handling'
            NormeZoManager.getInstance().reportEventResult(etype,
                    NormeZoEventResult.INTERNAL_MANUAL_HANDLING);

            // Pass the event to the handling function
            ((NormeZoAdvancedListener) activity).onNormeZoEvent(etype, bundle);
          } else {

            foregroundActivityLaunchIntent = NormeZoManager.getInstance()
                    .createActivityIntent(etype, bundle);

            // queryIntentActivities with flags 0 lists activities matching the intent. An empty
            // list means none is declared, and startActivity would then throw
            // ActivityNotFoundException.
            final List<ResolveInfo> resolveInfoList =
                    ((Context) NormeZoManager.getInstance().getContextRef().get())
                            .getPackageManager().queryIntentActivities(foregroundActivityLaunchIntent, 0);

            // if an activity is found, then we can start
            if (resolveInfoList != null
                    && !resolveInfoList.isEmpty()) {

              if (!NormeZoManager.getInstance().getActive() || Thread.interrupted()) {
                // Set pending locale
                NormeZoManager.getInstance().setPendingLocale(true);
              } else {
                activity.startActivity(foregroundActivityLaunchIntent);
              }
            } else {
              Logger2.warn("com.normezo.view.base.NormeZoActivity" + " not defined for " + NormeZoManager.packageName);

              NormeZoManager
                      .getInstance()
                      .reportEventResult(etype, NormeZoEventResult.INTERNAL_ERROR,
                              NormeZoEventSubResult.ERROR_ACTIVITY_NOT_FOUND);
            }
          }
        }
      }
    } catch (final Throwable th) {
      Logger2.warn(etype.name(), th);

      NormeZoManager.getInstance().reportEventResult(etype, NormeZoEventResult.INTERNAL_ERROR,
              NormeZoEventSubResult.ERROR_OPENNING_ACTIVITY);
    }
  }
}
