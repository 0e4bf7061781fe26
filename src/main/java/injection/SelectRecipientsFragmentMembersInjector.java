/*
 * Sets SelectRecipientsFragment's ioDispatcher field from a provider, taking one dispatcher from
 * the provider on each injectMembers call.
 */
package injection;

import javax.inject.Provider;

import com.ixlevio.common.selectRecipient.SelectRecipientsFragment;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

public final class SelectRecipientsFragmentMembersInjector implements MembersInjector<SelectRecipientsFragment> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SelectRecipientsFragmentMembersInjector(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(SelectRecipientsFragment instance) {
    // The provider's dispatcher is stored as it is, with no check of the value.
    injectDispatcher(instance, ioDispatcherProvider.get());
  }

  /**
   * Assigns the dispatcher field directly; it must run before the fragment uses ioDispatcher.
   */
  public static void injectDispatcher(SelectRecipientsFragment instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
