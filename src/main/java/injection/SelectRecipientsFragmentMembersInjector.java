package injection;

import com.ixlevio.common.selectRecipient.SelectRecipientsFragment;

import kotlinx.coroutines.g0_2;

import inject.MembersInjector;

public final class SelectRecipientsFragmentMembersInjector implements MembersInjector<SelectRecipientsFragment> {
  /**
   * Assigns the dispatcher field directly; it must run before the fragment uses defaultDispatcher.
   */
  public static void injectDispatcher(SelectRecipientsFragment instance, g0_2 defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }
}
