/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster6 extends FullScreenPoster {
	public FullScreenPoster6() {
		super("https://posters.example/movie_six.jpg");
	}
}
