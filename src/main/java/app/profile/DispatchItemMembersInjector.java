/*
 * Dagger members injector for ProfileEditFragment: injectMembers asks the provider for a
 * UserRepository on every call and stores it in the fragment's userHttpApiService field through
 * the public static setter, so that field must not be private.
 */
package app.profile;

import javax.inject.Provider;

import app.user.UserRepository;

import dagger.MembersInjector;

public final class DispatchItemMembersInjector implements MembersInjector<ProfileEditFragment> {
    private final Provider<UserRepository> userHttpApiServiceProvider;

    public DispatchItemMembersInjector(Provider<UserRepository> userHttpApiServiceProvider) {
        this.userHttpApiServiceProvider = userHttpApiServiceProvider;
    }

    @Override
    public void injectMembers(ProfileEditFragment instance) {
        injectDependency(instance, userHttpApiServiceProvider.get());
    }

    public static void injectDependency(ProfileEditFragment profileEditFragment, UserRepository userRepository) {
        profileEditFragment.userHttpApiService = userRepository;
    }
}
