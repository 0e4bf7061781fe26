package injection;

import javax.inject.Provider;

import com.ixlevio.common.selectRecipient.SelectRecipientsFragment;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

public final class SelectRecipientsFragmentMembersInjector implements MembersInjector<SelectRecipientsFragment> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SelectRecipientsFragmentMembersInjector(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public void injectMembers(SelectRecipientsFragment instance) {
    injectDispatcher(instance, defaultDispatcherProvider.get());
  }

  /**
   * Assigns the dispatcher field directly; it must run before the fragment uses defaultDispatcher.
   */
  public static void injectDispatcher(SelectRecipientsFragment instance, CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }
}
