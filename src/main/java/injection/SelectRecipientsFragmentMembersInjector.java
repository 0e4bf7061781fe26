package injection;

import com.ixlevio.common.selectRecipient.SelectRecipientsFragment;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

public final class SelectRecipientsFragmentMembersInjector implements MembersInjector<SelectRecipientsFragment> {
  /**
   * Assigns the dispatcher field directly; it must run before the fragment uses defaultDispatcher.
   */
  public static void injectDispatcher(SelectRecipientsFragment instance, CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }
}
