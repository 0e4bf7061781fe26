package app.profile;

import app.user.UserRepository;

import dagger.MembersInjector;

public final class DispatchItemMembersInjector implements MembersInjector<ProfileEditFragment> {
    /**
     * Puts the UserRepository into userHttpApiService, replacing any earlier value.
     */
    public static void injectDependency(ProfileEditFragment profileEditFragment, UserRepository userRepository) {
        profileEditFragment.userHttpApiService = userRepository;
    }
}
