/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster14 extends FullScreenPoster {
	public FullScreenPoster14() {
		super("https://posters.example/movie_fourteen.jpg");
	}
}
