/*
 * Defines download lifecycle callbacks plus factory methods for start and stop results.
 * NoOpDownloadEventListener, which DefaultServiceLoader registers as the fallback, ignores every
 * callback and builds a new ServiceResult with the no-argument constructor on each factory call,
 * so two calls never return the same object.
 */
package servicedefault;

import result.ServiceResult;

public interface DownloadEventListener {
    ServiceResult createStartResult();

    ServiceResult createStopResult();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    public static final class NoOpDownloadEventListener implements DownloadEventListener {
        @Override
        public final ServiceResult createStartResult() {
            return new ServiceResult();
        }

        @Override
        public final ServiceResult createStopResult() {
            return new ServiceResult();
        }

        @Override
        public final void onDestroy() {
        }

        @Override
        public final void onPause() {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onStop() {
        }
    }
}
