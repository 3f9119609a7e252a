package com.fensavik.authorize.social_networks.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The friends invite screen a network starts with its friends list; the list comes with the
 * networks' sign-in.
 */
class InviteActivity : AppCompatActivity()
