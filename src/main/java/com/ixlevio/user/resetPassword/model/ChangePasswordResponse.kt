package com.ixlevio.user.resetPassword.model

/**
 * Reply of the logged-in password change; callers only check that a body came back.
 */
class ChangePasswordResponse
