package app.profile;

import app.user.UserRepository;

import sn.b_2;

public final class DispatchItemMembersInjector implements b_2<ProfileEditFragment> {
    /**
     * Puts the UserRepository into userHttpApiService, replacing any earlier value.
     */
    public static void injectDependency(ProfileEditFragment profileEditFragment, UserRepository userRepository) {
        profileEditFragment.userHttpApiService = userRepository;
    }
}
